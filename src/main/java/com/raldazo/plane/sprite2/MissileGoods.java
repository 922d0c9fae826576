/*
 * Wandering pickup drawn with the missile_goods image. The bitmap is a single frame, so its full
 * width and height are the sprite's size.
 */
package com.raldazo.plane.sprite2;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.pr.scuritycenter.R;

public class MissileGoods extends WanderingSprite {

    public MissileGoods(Resources resources) {
        super(resources);
    }
    @Override
    protected void loadBitmap() {
        this.bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.missile_goods);
        this.width  = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
