/*
 * Holds fixed relative folder paths; RECORD_PATH nests the record folder under ROOT_PATH, giving
 * "wxr/record/".
 */
package com.lanlavel.dpsmart.utils;

/**
 * 用到的常量，如文件路径等。
 *
 */

public class Constant {

    public static class FilePath {
        public static final String ROOT_PATH = "wxr/";
        public static final String RECORD_PATH = ROOT_PATH + "record/";
        public static final String RECORD_DIR = "record/";
    }
}
