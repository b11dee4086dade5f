package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.adapter;

/**
 * A recording: its file path and the name shown for it.
 */
public class FileItem {
    public String path;
    public String name;
}
