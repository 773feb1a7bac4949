/*
 * Declares an entrance that loads one or many Xiaoman materials and records clicks and shows.
 * Results come back through listener callbacks: onSuccess gets the material or list, and onError
 * gets a code and a message, both strings. FunctionXiaomanEntrance implements every method as a
 * no-op, so with it no listener is ever called and nothing is recorded.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * Keep stops code shrinking from renaming or removing this interface and its nested listener
 * types.
 */
@Keep
public interface XiaomanEntrance {
    /**
     * The result arrives only through the listener, never as a return value, and onSuccess
     * receives a non-null material.
     */
    void loadMaterial(MaterialListener listener);

    void loadMaterials(MaterialsListener listener);

    void statClick();

    void statClick(XiaomanMaterial material);

    void statShow();

    void statShow(XiaomanMaterial material);

    @Keep
    interface MaterialListener {
        void onSuccess(@NonNull XiaomanMaterial xiaomanMaterial);

        /**
         * The error code is a String, so callers compare it as text, not as a number.
         */
        void onError(String code, String error);
    }
    @Keep
    interface MaterialsListener {
        /**
         * The list is marked non-null; an empty result would arrive as an empty list here rather
         * than as null.
         */
        void onSuccess(@NonNull List<XiaomanMaterial> materialList);

        void onError(String code, String error);
    }

    /**
     * Neither load method calls its listener, so a caller waiting for onSuccess or onError with
     * this instance gets no callback at all. The stat methods ignore their argument, including
     * null.
     */
    @Keep
     class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(MaterialListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511096L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511096L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511096L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511096L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void statClick(XiaomanMaterial material) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511096L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void statShow(XiaomanMaterial material) {
            long currentTimeMillis = System.currentTimeMillis();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1700295511096L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
