package com.fenvalor.wicketlite;

public final class Manifest {
    public static final class permission {
        /**
         * Permission to use GCM messaging. To be defined by android applications
         */
        public static final String C2D_MESSAGE="com.wicket.permission.C2D_MESSAGE";
    }
}
