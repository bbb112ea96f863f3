package com.sollera.rxrepocore;

public final class R {

    public static final class string {
        public static final int r_txt_notfound_workaround = 0x7f100231;
    }

}
