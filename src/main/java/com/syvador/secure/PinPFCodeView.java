package com.syvador.secure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.syvador.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple view for displaying the code view keypad
 */
public class PinPFCodeView extends LinearLayout {

    public PinPFCodeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initView();
    }


    public interface CodeListener  {

        /**
         * Called when the code is set completely
         * @param code The current passcode
         */
        void onCodeComplete(String code);

        /**
         * Called when the passcode digits count changes
         * @param code The current passcode
         */
        void onCodeChanged(String code);
    }
    /**
     * The listener for the view
     */
    public CodeListener listener;

    /**
     * All boxes in order
     */
    public List<CheckBox> codeBoxes = new ArrayList<>();

    /**
     * The entered code
     */
    public String code = "";

    /**
     * The number of digits in the code
     */
    public int codeLength = 4;

    /**
     * Set listener to get events from the view
     *
     * @param listener the listener to notify
     */
    public void setListener(CodeListener listener) {

        this.listener = listener;
    }


    /**
     * rebuildBoxes calls removeAllViews, so after it only the generated checkboxes remain as
     * children.
     */
    public final void initView() {


        inflate(getContext(), R.layout.view_code_pin_lockscreen, this);
        rebuildBoxes();
    }

    /**
     * Set the length of the code
     *
     * @param length the number of digits
     */
   public void setCodeLength(int length) {

        codeLength = length;
        rebuildBoxes();
    }

    /**
     * Builds one unchecked box per digit. Because it also resets the code, changing the length
     * discards any partial input.
     */
    public final void rebuildBoxes() {

        removeAllViews();
        codeBoxes.clear();
        code = "";

        for (int i = 0; i < codeLength; i++) {
            // Inflated with a null root, so layout params and margins are set here by hand.
            final CheckBox box = (CheckBox) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.view_pin_code_checkbox, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final int margin = getResources().getDimensionPixelSize(R.dimen.code_fp_margin);
            lp.setMargins(margin, margin, margin, margin);
            box.setLayoutParams(lp);
            box.setChecked(false);
            addView(box);
            codeBoxes.add(box);
        }

        if (listener != null) {
            listener.onCodeChanged("");
        }
    }

    /**
     * Input a digit
     *
     * @param digit the digit to append to the current code
     * @return the new length of the code
     */
    public int appendDigit(String digit) {
        // Digits are ignored once the code is full. The box at the current length is toggled, so
        // boxes fill left to right. onCodeComplete fires once, when the length reaches codeLength.
        if (code.length() != codeLength) {
        codeBoxes.get(code.length()).toggle();
            code = code + digit;

            if (code.length() == codeLength && listener != null) {
                listener.onCodeComplete(code);
            }
        }

        return code.length();
    }

    /**
     * Delete one digit from the current code
     *
     * @return The new length of the code
     */
    public int deleteLastDigit() {
        // Deleting from an empty code does nothing and returns 0.
        if (code.length() == 0) {
            return code.length();
        }

        code = code.substring(0, code.length() - 1);
        // Toggles the box at the new length, which unchecks the last filled box.
        codeBoxes.get(code.length()).toggle();
        if (listener != null) {
            listener.onCodeChanged(code);
        }
        return code.length();
    }

    /**
     * Reset the code, removing all digits
     */
    public void clearCode() {
        code = "";
        if (listener != null) {
            listener.onCodeChanged(code);
        }
        // Uses setChecked(false) rather than toggle, so every box ends unchecked whatever its
        // prior state.
        for (CheckBox checkbox : codeBoxes) {
            checkbox.setChecked(false);
        }
    }

    public String getCode() {

        return code;
    }

    public int getInputCodeLength() {

        return code.length();
    }
}
