package com.pt.MoTa.m4399;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
