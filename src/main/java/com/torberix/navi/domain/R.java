package com.torberix.navi.domain;

public final class R {
  private R() {}

  public static final class string {
    public static int cop_1=0x7f0f0037;
    public static int cop_2=0x7f0f0038;
    public static int error_unknown=0x7f0f0042;
    public static int noon_latitude=0x7f0f0071;
    public static int reckoning=0x7f0f0079;
    public static int server_error_unknown=0x7f0f0081;
    public static int specify=0x7f0f0085;

    private string() {}
  }
}
