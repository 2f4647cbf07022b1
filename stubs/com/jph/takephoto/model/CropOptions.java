/*
 * Stand-in for TakePhoto's CropOptions: crop settings, built and handed over (the stand-in does
 * not crop).
 */
package com.jph.takephoto.model;

public class CropOptions {

    public static class Builder {

        /**
         * Each setter ignores its value, where the library's builder stores it.
         */
        public Builder setAspectX(int aspectX) {
            return this;
        }

        public Builder setAspectY(int aspectY) {
            return this;
        }

        public Builder setOutputX(int outputX) {
            return this;
        }

        public Builder setOutputY(int outputY) {
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
