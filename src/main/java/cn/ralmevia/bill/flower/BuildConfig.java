package cn.ralmevia.bill.flower;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
