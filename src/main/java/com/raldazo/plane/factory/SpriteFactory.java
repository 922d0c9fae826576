/*
 * Builds each kind of plane, bullet and pickup from an Android Resources object and returns it
 * typed as BaseSprite. The factory keeps no state, so BigPlane and BossPlane each create their own
 * instance only to fill bullet pools. The four goods methods return WanderingSprite subclasses,
 * whose constructors decode their bitmap at once, so those calls load an image before returning.
 */
package com.raldazo.plane.factory;

import android.content.res.Resources;

import com.raldazo.plane.sprite.BigPlane;
import com.raldazo.plane.sprite.BossPlane;
import com.raldazo.plane.sprite.HeroPlane;
import com.raldazo.plane.sprite.MiddlePlane;
import com.raldazo.plane.sprite.SmallPlane;
import com.raldazo.plane.bullet.BigPlaneBullet;
import com.raldazo.plane.bullet.BossBullet;
import com.raldazo.plane.bullet.BossBulletDefault;
import com.raldazo.plane.bullet.HellfireRedBullet;
import com.raldazo.plane.bullet.HellfireYellowBullet;
import com.raldazo.plane.bullet.MyBlueBullet;
import com.raldazo.plane.bullet.MyPurpleBullet;
import com.raldazo.plane.bullet.MyRedBullet;
import com.raldazo.plane.bullet.SunParticleBullet;
import com.raldazo.plane.bullet.ThunderballBullet;
import com.raldazo.plane.bullet.TriangleBullet;
import com.raldazo.plane.sprite2.BaseSprite;
import com.raldazo.plane.sprite2.BulletGoods1;
import com.raldazo.plane.sprite2.BulletGoods2;
import com.raldazo.plane.sprite2.LifeGoods;
import com.raldazo.plane.sprite2.MissileGoods;

public class SpriteFactory
{
    /**
     * Each call builds a new sprite from res; nothing is cached or pooled, so callers own the
     * result and must recycle it. The hero, big and boss planes are later cast back to their
     * concrete type, so the runtime class must match the method name.
     */
    public BaseSprite createBigPlane(Resources res)
    {
        return new BigPlane(res);
    }

    /**
     * BigPlane's constructor calls this three times, and those three sprites are its whole shot
     * pool.
     */
    public BaseSprite createBigPlaneBullet(Resources res)
    {
        return new BigPlaneBullet(res);
    }

    /**
     * BossPlane puts 100 of these into its stage 0 pool, and one per step into stage 3 from level
     * 5 up.
     */
    public BaseSprite createBossBullet(Resources res)
    {
        return new BossBullet(res);
    }

    /**
     * BossPlane's constructor gets five of these through setState, because its state is still 0
     * then, which matches no stage code.
     */
    public BaseSprite createBossBulletDefault(Resources res)
    {
        return new BossBulletDefault(res);
    }

    /**
     * Boss pools use these in stage 1 from level 3, in stage 2 from level 4 and in stage 3 at
     * level 4 only.
     */
    public BaseSprite createThunderballBullet(Resources res)
    {
        return new ThunderballBullet(res);
    }

    public BaseSprite createBossPlane(Resources res)
    {
        return new BossPlane(res);
    }

    public BaseSprite createHellfireRedBullet(Resources res)
    {
        return new HellfireRedBullet(res);
    }

    public BaseSprite createSunParticleBullet(Resources res)
    {
        return new SunParticleBullet(res);
    }

    public BaseSprite createTriangleBullet(Resources res)
    {
        return new TriangleBullet(res);
    }

    public BaseSprite createHellfireYellowBullet(Resources res)
    {
        return new HellfireYellowBullet(res);
    }

    public BaseSprite createLifeGoods(Resources res)
    {
        return new LifeGoods(res);
    }

    public BaseSprite createMiddlePlane(Resources res)
    {
        return new MiddlePlane(res);
    }

    public BaseSprite createMissileGoods(Resources res)
    {
        return new MissileGoods(res);
    }

    public BaseSprite createMyBlueBullet(Resources res)
    {
        return new MyBlueBullet(res);
    }

    public BaseSprite createHeroPlane(Resources res)
    {
        return new HeroPlane(res);
    }

    public BaseSprite createMyPurpleBullet(Resources res)
    {
        return new MyPurpleBullet(res);
    }

    public BaseSprite createMyRedBullet(Resources res)
    {
        return new MyRedBullet(res);
    }

    public BaseSprite createBulletGoods1(Resources res)
    {
        return new BulletGoods1(res);
    }

    public BaseSprite createBulletGoods2(Resources res)
    {
        return new BulletGoods2(res);
    }

    public BaseSprite createSmallPlane(Resources res)
    {
        return new SmallPlane(res);
    }


}
