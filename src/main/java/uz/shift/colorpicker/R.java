package uz.shift.colorpicker;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int colors = 0x7f0400f2;
    public static final int orientation = 0x7f04029c;
    public static final int selectedColorIndex = 0x7f0402e0;
  }

  public static final class id {
    private id() {}

    public static final int horizontal = 0x7f0900f2;
    public static final int vertical = 0x7f09022f;
  }

  public static final class styleable {
    private styleable() {}

    public static final int LineColorPicker_colors = 0;
    public static final int LineColorPicker_orientation = 1;
    public static final int LineColorPicker_selectedColorIndex = 2;

    public static final int[] LineColorPicker = new int[]{
      0x7f0400f2, 0x7f04029c, 0x7f0402e0
    };
  }
}
