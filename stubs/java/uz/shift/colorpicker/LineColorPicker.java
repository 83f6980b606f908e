/*
 * Small working replacement for the uz.shift.colorpicker library, which no registry here serves:
 * a line of colour swatches read from the colors attribute, the selected one drawn at full size.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {

    private static final int VERTICAL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[0];
    private final boolean vertical;
    private int selected;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineColorPicker);
        int colorsId = a.getResourceId(R.styleable.LineColorPicker_colors, 0);
        if (colorsId != 0) colors = getResources().getIntArray(colorsId);
        vertical = a.getInt(R.styleable.LineColorPicker_orientation, 0) == VERTICAL;
        selected = Math.max(0, Math.min(a.getInt(R.styleable.LineColorPicker_selectedColorIndex, 0), colors.length - 1));
        a.recycle();
    }

    public int getColor() {
        return colors.length == 0 ? 0 : colors[selected];
    }

    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selected = i;
                invalidate();
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float length = (vertical ? getHeight() : getWidth()) / (float) Math.max(colors.length, 1);
        float thickness = vertical ? getWidth() : getHeight();
        for (int i = 0; i < colors.length; i++) {
            // Unselected swatches are drawn thinner, so the selected one stands out.
            float inset = i == selected ? 0 : thickness / 4;
            paint.setColor(colors[i]);
            if (vertical) canvas.drawRect(inset, i * length, thickness - inset, (i + 1) * length, paint);
            else canvas.drawRect(i * length, inset, (i + 1) * length, thickness - inset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0) {
            float position = vertical ? event.getY() : event.getX();
            int length = vertical ? getHeight() : getWidth();
            selected = Math.max(0, Math.min((int) (position * colors.length / length), colors.length - 1));
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
