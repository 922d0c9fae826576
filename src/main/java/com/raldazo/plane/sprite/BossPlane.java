/*
 * Boss enemy whose behaviour changes as its hp falls from 1000. move first drops it into view,
 * then switches stage at 700, 500 and 150 hp. Each switch sets flags, may raise speed, and calls
 * setState, which throws away the bullet pool and builds a new one sized by level. draw paints the
 * frame for the current stage, then calls move and checkHit; fire launches one pooled bullet per
 * cycle. When the explosion ends the boss is left in state 110, which reset does not change.
 */
package com.raldazo.plane.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;
import com.raldazo.plane.bullet.BulletBase;
import com.raldazo.plane.factory.SpriteFactory;
import com.raldazo.plane.sprite2.BaseSprite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BossPlane extends EnemyPlane
{

    /**
     * spawnCycle is 1, so reset sets spawnCounter back to 0 every time.
     */
    private static int spawnCounter;
    private static int spawnCycle = 1;

    /**
     * 阶段
     */
    private int phase;

    // 引用玩家
    private HeroPlane target;

    private List        bullets;
    /**
     * Kept as a field because setState rebuilds the pool at every stage change.
     */
    private SpriteFactory factory;

    // Drawing
    private Bitmap      bitmap;
    private Bitmap      bombBitmap;
    private Bitmap      crazyBitmap;
    /**
     * Stage code: 110 to 113 each pick a bullet set in setState; any other value, including the
     * initial 0, gives the five-bullet default pool.
     */
    private int         state;
    /**
     * Stage flags set by move from hp. Entering furious clears enraged, entering desperate clears
     * both, and reset clears all three.
     */
    private boolean enraged;
    private boolean furious;
    private boolean desperate;

    private boolean started;

    /**
     * Current leg of the path in moveHorizontally: 6 sweeps right and 5 sweeps left. 4 goes
     * down-right, 2 goes up-right and 12 goes left along the top; those three are used only when
     * furious or desperate.
     */
    private int pattern;

    /*Movement bounds*/
    private float leftLimit;
    private float rightLimit;
    private float topLimit;
    private float bottomLimit;


    public BossPlane(Resources resources)
    {
        super(resources);
        this.limit = 2000;
        this.phase = 1;
        this.bullets = new ArrayList();
        this.factory = new SpriteFactory();
        // Runs before reset has set level and while state is still 0, so the first pool is the
        // default five bullets.
        setState(this.state);
    }
    @Override
    public void setScreenSize(float screenWidth, float screenHeight){
        super.setScreenSize(screenWidth,screenHeight);
        Iterator iter;
        for (iter = bullets.iterator(); iter.hasNext(); ) {
            BulletBase bullet = (BulletBase)iter.next();
            bullet.setScreenSize(screenWidth,screenHeight);
        }
        // The boss may go half its width past either side of the screen. bottomLimit is two thirds
        // of the screen height, which is the lowest point the moving patterns aim for.
        this.leftLimit = -this.width/2;
        // Uses the current width, so the limits only match the sprite once loadImage has set it.
        // Example: a screen width of 1080 and a boss width of 200 give limits of -100 and 980.
        this.rightLimit = screenWidth - this.width/2;
        this.topLimit = 0;
        this.bottomLimit = 2*screenHeight/3;

    }

    @Override
    public void reset(int level, float screenWidth, float screenHeight)
    {
        super.reset(level,screenWidth,screenHeight);
        this.alive = true;
        this.onScreen = true;
        this.enraged = false;
        this.furious = false;
        this.desperate = false;
        this.started = false;
        this.speed = 15;
        this.maxHp  = 1000;
        this.hp     = maxHp;
        this.pattern = 6;
        Random r = new Random();
        // The screen must be wider than the boss, because nextInt rejects a bound of zero or less.
        this.x = r.nextInt((int)(this.screenWidth - this.width));
        // Same stacking rule as pickups: the boss starts (level*2+1) heights above the top edge.
        this.y = -this.height * (level * 2 + 1);
        spawnCounter++;
        if (spawnCounter >= spawnCycle)
        {
            spawnCounter = 0;
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        if(!this.alive){
            return;
        }
        if (dead)
        {
            drawBomb(canvas);
        }else{
            drawNormal(canvas);
        }
    }



    private void drawNormal(Canvas canvas){
        int srcY;
        if (this.desperate)
        {
            // In desperate mode each draw alternates between the two rows of the crazy bitmap,
            // frame 0 then 1.
            srcY = (int) (frame * height);
            canvas.save();
            canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
            canvas.drawBitmap(crazyBitmap, this.x, this.y - srcY, paint);
            canvas.restore();
            frame++;
            if (frame >= 2)
            {
                frame = 0;
            }
        }else{

            // Furious shows the crazy bitmap's second row, enraged shows the normal bitmap's
            // second row, and the calm stage shows the normal bitmap's first row.
            if(this.furious){
                canvas.save();
                canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
                canvas.drawBitmap(crazyBitmap, this.x, this.y-this.height, paint);
                canvas.restore();
            }else if(!this.enraged){
                canvas.save();
                canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
                canvas.drawBitmap(bitmap, this.x, this.y, paint);
                canvas.restore();
            }else{
                canvas.save();
                canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
                canvas.drawBitmap(bitmap, this.x, this.y-this.height, paint);
                canvas.restore();
            }


        }
        move();
        checkHit(canvas);
    }

    private void drawBomb(Canvas canvas){
        // frame is not reset on death, so a boss killed while desperate starts its explosion at
        // row 0 or 1, wherever that animation left it. The bomb strip is read in rows of the
        // plane's height.
        int srcY = (int) (frame * height);
        canvas.save();
        canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
        canvas.drawBitmap(bombBitmap, this.x, this.y - srcY, paint);
        canvas.restore();
        frame++;
        if (frame >= 5)
        {
            frame = 0;
            this.dead = false;
            this.alive = false;
            // Switching to state 110 rebuilds the pool as the stage 0 set; the guard skips the
            // rebuild when the boss is already in that state.
            if (this.state != 110)
            {
                this.setState(110);
            }
        }
    }

    public void setTarget(HeroPlane target)
    {
        this.target = target;
    }
    @Override
    public boolean collidesWith(BaseSprite sprite)
    {
        return super.collidesWith(sprite);
    }
    public void setState(int state)
    {
        this.state = state;


        // Clearing first drops bullets still in flight, since checkHit draws only what is in this
        // list. Only setScreenSize passes screen bounds to pooled bullets, and this method does
        // not call it.
        this.bullets.clear();

        if (state == 110)
        {
            this.buildBulletsStage0();
        }
        else if (state == 111)
        {
            this.buildBulletsStage1();
        }
        else if (state == 112)
        {
            this.buildBulletsStage2();
        }
        else if (state == 113)
        {
            this.buildBulletsStage3();
        }
        else
        {
            for (int i = 0; i < 5; i++)
            {
                this.bullets.add(factory.createBossBulletDefault(resources));
            }
        }
    }
    public boolean checkHit(Canvas canvas)
    {
        // If the plane is still starting up, it cannot shoot yet
        if (started && !this.target.isGameOver())
        {
            Iterator iter;
            for (iter = bullets.iterator(); iter.hasNext(); ) {
                BulletBase bullet = (BulletBase) iter.next();
                if (bullet.isAlive()){
                    bullet.draw(canvas);
                    // A blinking hero cannot be hit, and the first hit returns at once, leaving
                    // later bullets undrawn this frame.
                    if (bullet.collides(target) && !target.isBlinking()){
                        target.setAlive(false);
                        return true;
                    }
                }
            }
        }

        return false;
    }
    @Override
    public void recycle(){
        Iterator iter;
        for (iter = bullets.iterator(); iter.hasNext(); ) {
            BulletBase bullet = (BulletBase)iter.next();
            bullet.recycle();
        }
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }
        if(!bombBitmap.isRecycled()){
            bombBitmap.recycle();
        }
        if(!crazyBitmap.isRecycled()){
            crazyBitmap.recycle();
        }
    }
    @Override
    public void loadImage(){
        this.bitmap     = BitmapFactory.decodeResource(this.resources, R.drawable.boosplane);
        this.bombBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.bossplane_bomb);
        this.crazyBitmap     = BitmapFactory.decodeResource(this.resources, R.drawable.bossplane_crazy);

        this.width  = bitmap.getWidth();
        // The boss bitmap holds two rows, so one row is half its height. drawNormal and drawBomb
        // use this same height for the crazy and bomb strips.
        this.height = bitmap.getHeight()/2;
    }

    public void fire(){
        if (!started)
        {
            return;
        }

        if(phase ==1){
            Iterator        iter;
            for (iter = bullets.iterator(); iter.hasNext(); ) {
                BaseSprite bullet = (BaseSprite) iter.next();
                if (!bullet.isAlive())
                {
                    // Revives the first dead bullet at the boss's bottom centre; if the pool is
                    // full, this call fires nothing.
                    bullet.reset(0, this.x + this.width/2.0f, this.y + this.height);
                    break;
                }
            }
        }
        // 等级越高  phase 越快
        phase++;
        // In state 110, phase goes 1, 2, then back to 1, so the boss fires on every call.
        // Otherwise the bound is 30/level + 5: level 1 gives 35 and a shot every 34 calls, and
        // level 3 gives 15 and a shot every 14 calls.
        if (this.state == 110)
        {
            if (phase >= 2)
            {
                phase = 1;
            }
        }
        else
        {
            if (phase >= 30 / level + 5)
            {
                phase = 1;
            }
        }
    }

    private void buildBulletsStage0()
    {
        BaseSprite sprite;
        // Every step adds a BossBullet. Level 3 also adds a yellow hellfire, level 4 a red one,
        // and level 5 or higher both, so the pool holds 100, 200 or 300 bullets.
        for (int i = 0; i < 100; i++)
        {
            sprite = factory.createBossBullet(resources);
            this.bullets.add(sprite);
            if (level >= 3)
            {
                if (level == 3)
                {
                    sprite = factory.createHellfireYellowBullet(resources);
                }
                else if (level != 4)
                {
                    sprite = factory.createHellfireYellowBullet(resources);
                    this.bullets.add(sprite);

                    sprite = factory.createHellfireRedBullet(resources);
                }
                else
                {
                    sprite = factory.createHellfireRedBullet(resources);
                }

                this.bullets.add(sprite);
            }
        }
    }

    private void buildBulletsStage1()
    {
        BaseSprite sprite;
        // Eight steps. Up to level 2 each step adds a sun particle and a triangle (16 bullets).
        // Levels 3 and 4 add a sun particle and a thunderball (16). Level 5 and up add all three
        // (24).
        for (int i = 0; i < 8; i++)
        {
            if (level <= 2)
            {
                sprite = factory.createSunParticleBullet(resources);
                this.bullets.add(sprite);

                sprite = factory.createTriangleBullet(resources);
            }
            else
            {
                if (level <= 4)
                {
                    sprite = factory.createSunParticleBullet(resources);
                }
                else
                {
                    sprite = factory.createSunParticleBullet(resources);
                    this.bullets.add(sprite);

                    sprite = factory.createTriangleBullet(resources);
                }

                this.bullets.add(sprite);

                sprite = factory.createThunderballBullet(resources);
            }

            this.bullets.add(sprite);
        }
    }

    private void buildBulletsStage2()
    {
        BaseSprite sprite;
        // level + 4 steps. Level 1 gives five yellow hellfires and level 2 six red ones. Level 3
        // gives seven yellow-red pairs (14), and level 4 and up add a thunderball to each pair,
        // for example 24 at level 4.
        for (int i = 0; i < level + 4; i++)
        {
            if (level == 1)
            {
                sprite = factory.createHellfireYellowBullet(resources);
            }
            else if (level == 2)
            {
                sprite = factory.createHellfireRedBullet(resources);
            }
            else
            {
                if (level != 3)
                {
                    sprite = factory.createThunderballBullet(resources);
                    this.bullets.add(sprite);
                }
                sprite = factory.createHellfireYellowBullet(resources);
                this.bullets.add(sprite);

                sprite = factory.createHellfireRedBullet(resources);
            }
            this.bullets.add(sprite);
        }
    }

    private void buildBulletsStage3()
    {
        BaseSprite sprite;
        // level + 5 steps. Level 1 makes six red hellfires and level 2 seven yellow-red pairs.
        // Level 3 makes eight sun-yellow-red triples (24) and level 4 nine sun-thunderball-red
        // triples (27). Higher levels make sun-red-boss triples, 30 at level 5.
        for (int i = 0; i < level + 5; i++)
        {
            if (level == 1)
            {
                sprite = factory.createHellfireRedBullet(resources);
            }
            else if (level == 2)
            {
                sprite = factory.createHellfireYellowBullet(resources);
                this.bullets.add(sprite);

                sprite = factory.createHellfireRedBullet(resources);
            }
            else if (level == 3)
            {
                sprite = factory.createSunParticleBullet(resources);
                this.bullets.add(sprite);

                sprite = factory.createHellfireYellowBullet(resources);
                this.bullets.add(sprite);

                sprite = factory.createHellfireRedBullet(resources);
            }
            else if (level == 4)
            {
                sprite = factory.createSunParticleBullet(resources);
                this.bullets.add(sprite);
                sprite = factory.createThunderballBullet(resources);
                this.bullets.add(sprite);
                sprite = factory.createHellfireRedBullet(resources);
            }
            else
            {
                sprite = factory.createSunParticleBullet(resources);
                this.bullets.add(sprite);

                sprite = factory.createHellfireRedBullet(resources);
                this.bullets.add(sprite);

                sprite = factory.createBossBullet(resources);
            }
            this.bullets.add(sprite);
        }
    }

    public void move()
    {
        // While still above the top edge the boss only descends. started stays false, so it
        // neither fires nor checks hits.
        if (this.y < 0)
        {
            this.y += this.speed;
            return;
        }
        // The sprite becomes active on first move()
        if (!started)
        {
            started = true;
        }

        // Stages trigger on hp ranges, so a drop from above 700 straight to 500 or lower skips the
        // enraged stage. Each flag guard stops setState from rebuilding the pool on every frame.
        if (this.hp <= 700 && this.hp > 500 && !this.enraged)
        {
            this.enraged = true;
            if (this.state != 111)
            {
                this.setState(111);
            }
        }

        if (this.hp <= 500 && this.hp > 150)
        {
            if (this.enraged)
            {
                this.enraged = false;
            }
            if (!this.furious)
            {
                this.furious = true;
                // Example: at level 2 the furious speed is 26 and the desperate speed is 40.
                this.speed = 20 + level * 3;
                if (this.state != 112)
                {
                    this.setState(112);
                }
            }
        }

        if (this.hp <= 150)
        {
            if (this.enraged)
            {
                this.enraged = false;
            }
            if (this.furious)
            {
                this.furious = false;
            }
            if (!this.desperate)
            {
                this.desperate = true;
                this.speed = 30 + level * 5;
                if (this.state != 113)
                {
                    this.setState(113);
                }
            }
        }
        moveHorizontally();
    }
    /** Moves the sprite in a fixed pattern. */
    public void moveHorizontally()
    {
        // Furious and desperate patterns move in the same way
        if (furious || desperate)
        {
            // Coming from the calm sweep's rightward leg, the path starts at leg 5. The legs then
            // run 4 down-right to rightLimit or bottomLimit, 5 left to leftLimit, 2 up-right to
            // rightLimit or topLimit, 12 left to leftLimit, then 4 again.
            if (this.pattern == 6)
            {
                this.pattern = 5;
            }
            // These are separate ifs, not else-ifs, so when a leg ends, the next leg takes its
            // step in the same call. x or y can pass a limit by up to one speed step before the
            // boss turns.
            if (this.x < this.rightLimit && this.y < this.bottomLimit && this.pattern == 4)
            {
                this.x += this.speed;
                this.y += this.speed;
                if (this.x >= this.rightLimit || this.y >= this.bottomLimit)
                {
                    this.pattern = 5;
                }
            }
            if (this.x > this.leftLimit && this.pattern == 5)
            {
                this.x -= this.speed;
                if (this.x <= this.leftLimit)
                {
                    this.pattern = 2;
                }
            }
            if (this.x < this.rightLimit && this.y > this.topLimit && this.pattern == 2)
            {
                this.x += this.speed;
                this.y -= speed;
                if (this.x >= this.rightLimit || this.y <= this.topLimit)
                {
                    this.pattern = 12;
                }
            }
            if (this.x > this.leftLimit && this.pattern == 12)
            {
                this.x -= this.speed;
                if (this.x <= this.leftLimit)
                {
                    this.pattern = 4;
                }
            }
        }
        else if (enraged)
        {
            // Enraged first descends to bottomLimit, then sweeps left and right between the side
            // limits.
            if (this.y < this.bottomLimit)
            {
                // The sideways checks below run in the same call, so the boss moves diagonally
                // until y reaches bottomLimit.
                this.y += this.speed;
                if (this.y >= this.bottomLimit)
                {
                    this.pattern = 6;
                }
            }
            if (this.x < this.rightLimit && this.pattern == 6)
            {
                this.x += this.speed;
                if (this.x >= this.rightLimit)
                {
                    this.pattern = 5;
                }
            }
            if (this.x > this.leftLimit && this.pattern == 5)
            {
                this.x -= this.speed;
                if (this.x <= this.leftLimit)
                {
                    this.pattern = 6;
                }
            }
        }
        else
        {
            // The calm stage only sweeps sideways between the limits at the reset speed of 15. y
            // stays where the entry descent left it, between 0 and one speed step below the top.
            if (this.x < this.rightLimit && pattern == 6)
            {
                x += speed;
                if (x >= rightLimit)
                {
                    this.pattern = 5;
                }
            }
            if (this.x > this.leftLimit && this.pattern == 5)
            {
                this.x -= this.speed;
                if (this.x <= this.leftLimit)
                {
                    this.pattern = 6;
                }
            }
        }
    }

}
