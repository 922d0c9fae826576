/*
 * Wandering pickup drawn with the bullet_goods1 image. The bitmap is a single frame, so its full
 * width and height are the sprite's size.
 */
package com.raldazo.plane.sprite2;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.pr.scuritycenter.R;

public class BulletGoods1 extends WanderingSprite {
    public BulletGoods1(Resources resources) {
        super(resources);
    }

    @Override
    protected void loadBitmap() {
        this.bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.bullet_goods1);
        this.width  = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
