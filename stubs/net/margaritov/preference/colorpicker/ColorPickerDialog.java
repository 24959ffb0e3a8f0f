// Replacement for the colour picker library's dialog, which no registry here serves: own code
// with the members the app calls. The user picks a colour with the red, green and blue sliders
// (and alpha, while its slider is visible) or types it into the hex field; OK hands it to the
// listener. A hex entry that is not a colour is refused.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final View preview;
    /** Alpha, red, green and blue, each 0 to 255. */
    private final SeekBar[] sliders = new SeekBar[4];
    private final EditText hexField;
    private boolean alphaSliderVisible;
    private OnColorChangedListener listener;
    private int color;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        color = initialColor;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        for (int i = 0; i < sliders.length; i++) {
            sliders[i] = new SeekBar(context);
            sliders[i].setMax(255);
            sliders[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        color = Color.argb(sliders[0].getProgress(), sliders[1].getProgress(),
                                sliders[2].getProgress(), sliders[3].getProgress());
                        showColor();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(sliders[i]);
        }
        sliders[0].setVisibility(View.GONE);
        hexField = new EditText(context);
        hexField.setSingleLine();
        hexField.setVisibility(View.GONE);
        layout.addView(hexField);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> confirm());
        layout.addView(ok);
        setContentView(layout);
        showColor();
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
        sliders[0].setVisibility(visible ? View.VISIBLE : View.GONE);
        showColor();
    }

    public void setHexValueEnabled(boolean enabled) {
        hexField.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** The colour as it is picked: opaque while the alpha slider is hidden. */
    private int pickedColor() {
        return alphaSliderVisible ? color : color | 0xFF000000;
    }

    private void showColor() {
        int picked = pickedColor();
        preview.setBackgroundColor(picked);
        for (int i = 0; i < sliders.length; i++) {
            sliders[i].setProgress((picked >>> (24 - 8 * i)) & 0xFF);
        }
        String hex = String.format("%08X", picked);
        hexField.setText(alphaSliderVisible ? hex : hex.substring(2));
    }

    private void confirm() {
        if (hexField.getVisibility() == View.VISIBLE) {
            try {
                color = Color.parseColor("#" + hexField.getText().toString().trim());
            } catch (IllegalArgumentException e) {
                hexField.setError("#RRGGBB");
                return;
            }
        }
        if (listener != null) {
            listener.onColorChanged(pickedColor());
        }
        dismiss();
    }
}
