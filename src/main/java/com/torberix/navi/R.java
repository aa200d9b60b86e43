package com.torberix.navi;

public final class R {

    private R() {

    }

    public static final class string {

        private string() {

        }

        public static int application_name = 2131689505;

    }

}
