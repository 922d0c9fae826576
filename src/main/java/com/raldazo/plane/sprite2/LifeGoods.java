/*
 * Wandering pickup drawn with the life image. The bitmap is a single frame, so its full width and
 * height are the sprite's size.
 */
package com.raldazo.plane.sprite2;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.pr.scuritycenter.R;

public class LifeGoods extends WanderingSprite {

    public LifeGoods(Resources resources) {
        super(resources);
    }

    @Override
    protected void loadBitmap() {
        this.bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.life);
        this.width  = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
