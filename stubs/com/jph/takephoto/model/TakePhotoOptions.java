/*
 * Stand-in for TakePhoto's TakePhotoOptions: pick settings (the stand-in does not rotate pictures).
 */
package com.jph.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {

        /**
         * Ignored here, unlike the library's builder.
         */
        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
