/*
 * Enemy plane that enters just above the screen, falls with a sideways wobble and shoots from a
 * fixed pool of three bullets. draw drives each frame: it paints one row of a five-row strip,
 * calls move, then checkHit, which draws live bullets and sets the hero not alive on a hit. fire
 * must be called separately to launch shots, and both it and checkHit do nothing until move has
 * run once after reset. On death, draw plays the remaining strip rows before alive goes false.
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

/**
 * Enemy that drifts down the screen and fires from a pool of three bullets. spawnCounter is
 * static, so it is shared by every BigPlane.
 */
public class BigPlane extends EnemyPlane {
    private static int spawnCounter;
    public static int  spawnCycle = 10;

    /**
     * 阶段
     */
    private int phase;

    // The player
    private HeroPlane target;

    private List bullets;
    private Bitmap bitmap;

    private boolean started;
    public BigPlane(Resources resources)
    {
        super(resources);
        this.limit = 800;
        // 默认射击阶段为1
        this.phase = 1;
        // 新建子弹列表
        this.bullets = new ArrayList();
        SpriteFactory factory = new SpriteFactory();
        for (int i = 0; i < 3; i++)
        {
            // Bullets are made once here and reused; fire revives a dead one rather than creating
            // more.
            this.bullets.add(factory.createBigPlaneBullet(resources));
        }
    }
    @Override
    public void setScreenSize(float screenWidth, float screenHeight){
        super.setScreenSize(screenWidth,screenHeight);
        Iterator iter;
        for (iter = bullets.iterator(); iter.hasNext(); ) {
            BulletBase bullet = (BulletBase)iter.next();
            bullet.setScreenSize(screenWidth,screenHeight);
        }
    }
    @Override
    public void reset(int level, float screenWidth, float screenHeight)
    {
        super.reset(level,screenWidth,screenHeight);
        this.speed = 3;
        this.maxHp = 120;
        this.hp     = maxHp;
        // Cleared so the plane can neither fire nor hit until its first move after a respawn.
        this.started = false;
        this.alive   = true;
        Random r     = new Random();
        // nextInt needs a positive bound, so the screen must be wider than the plane; x lands in 0
        // to screenWidth - width - 1, keeping the plane fully on screen.
        this.x = r.nextInt((int)(this.screenWidth - this.width));
        this.y = -this.height;
        spawnCounter++;
        // Counter wraps at spawnCycle, so it stays in 0 to 9 with the default limit.
        if (spawnCounter >= spawnCycle)
        {
            spawnCounter = 0;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.alive){
            if(!this.dead){
                // height is one fifth of the bitmap, so drawing at y - height shows the second row
                // through the clip; above level 3 that row replaces the first.
                if(this.level>3){
                    canvas.save();
                    canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
                    canvas.drawBitmap(bitmap, this.x, this.y-this.height, paint);
                    canvas.restore();
                }else{
                    canvas.save();
                    canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
                    canvas.drawBitmap(bitmap, this.x, this.y, paint);
                    canvas.restore();
                }
                move();
                checkHit(canvas);
            }else{
                // The explosion shows row number frame on each draw; once row 4 has been drawn,
                // frame is set to 1, not 0, so a later death starts from the second row.
                int srcY = (int) (frame * height);
                canvas.save();
                canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
                canvas.drawBitmap(bitmap, this.x, this.y - srcY, paint);
                canvas.restore();
                frame++;
                if (frame >= 5)
                {
                    frame = 1;
                    this.dead = false;
                    this.alive = false;
                }

            }

        }


    }

    public void setTarget(HeroPlane target)
    {
        this.target = target;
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
                    // A blinking hero cannot be hit. The method returns on the first hit, so
                    // bullets later in the list are not drawn this frame.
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
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }
        Iterator iter;
        for (iter = bullets.iterator(); iter.hasNext(); ) {
            BulletBase bullet = (BulletBase)iter.next();
            bullet.recycle();
        }
    }
    @Override
    public void loadImage(){
        this.bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.big);
        this.width  = bitmap.getWidth();
        this.height = bitmap.getHeight() / 5;

    }

    public void fire(){
        if(!started)
        {
            return;
        }
        if(phase ==1){
            Iterator        iter;
            for (iter = bullets.iterator(); iter.hasNext(); ) {
                BaseSprite bullet = (BaseSprite) iter.next();
                if (!bullet.isAlive())
                {
                    // Revives only the first dead bullet, at the plane's horizontal centre two
                    // thirds of the way down; if all three are alive, this call fires nothing.
                    bullet.reset(0, this.x + this.width/2.0f, this.y + this.height*2/3.0f);
                    break;
                }
            }
        }
        // 等级越高  phase 越快
        phase++;
        // Integer division sets the period. At level 2 the bound is 36, so phase runs 1 to 35 and
        // one shot comes every 35 calls. From level 37 up the bound is 1 or less, and it fires on
        // every call.
        if (phase >= 72 / level)
        {
            phase = 1;
        }
    }

    /**
     * Movement pattern
     *
     * */
    public void move()
    {
        // The sprite becomes active on first move()
        if (!started)
        {
            started = true;
        }
        // At the bottom edge the plane leaves play without an explosion, because dead is never set
        // on this path.
        if(y <  screenHeight){
            // 在屏幕内
            if(this.level < 4){
                y = y + speed;
                // The sideways step is tan of the current y, so it varies irregularly from step to
                // step. At level 4 and up, speed is forced to 11 and the step is subtracted
                // instead.
                x = (float) (x + Math.tan(y));
            }else{
                // 高等级
                speed = 11;
                y = y + speed;
                x = (float) (x - Math.tan(y));
            }
        }else{
            // 不在屏幕内
            this.alive = false;
        }

        // onScreen becomes true as soon as any part of the plane is below the top edge.
        if(y + this.height > 0){
            onScreen = true;
        }else{
            onScreen = false;
        }
    }

}
