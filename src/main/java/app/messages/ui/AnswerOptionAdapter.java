/*
 * Builds one button row per AnswersOption and binds each row to its option. The button shows the
 * option name, is tinted with the option's color or else the app's primary color, and reports taps
 * to the adapter's click listener. onCreateViewHolder inflates a RowMessageAnswerBinding for each
 * row and wraps it in AnswerOptionViewHolder, whose bind does the per-item work.
 */
package app.messages.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowMessageAnswerBinding;
import app.ui.base.BaseAdapter;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.messages.AnswersOption;
import timber.log.Timber;
import androidx.core.content.ContextCompat;

public class AnswerOptionAdapter extends BaseAdapter<AnswersOption> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowMessageAnswerBinding binding = RowMessageAnswerBinding.inflate(getInflater(viewGroup), viewGroup, false);
        return new AnswerOptionViewHolder(binding);
    }


    /**
     * Keeps the row binding so bind can reach the button without looking views up.
     */
    public static class AnswerOptionViewHolder extends BaseViewHolder {

        public RowMessageAnswerBinding binding;


        public AnswerOptionViewHolder(RowMessageAnswerBinding binding) {
            super(binding.i);
            this.binding = binding;
            this.unbind();
        }

        @Override
        public void bind(Object object, View view) {
            final AnswersOption answerOption = (AnswersOption) object;
            binding.answerButton.setText(answerOption.getName());
            String colorString = answerOption.getColor();
            Timber.tag("Util").d("parseColor() called with: colorString = [" + colorString + "], defaultColor = [2131034164]");
            Integer parsedColor = null;
            if (!TextUtils.isEmpty(colorString)) {
                // A value without a leading '#' is trimmed and then prefixed, so "FF5722" becomes
                // "#FF5722". A value that already starts with '#' is used untouched, spaces
                // included.
                String hexColor = !colorString.startsWith("#") ? "#" + colorString.trim() : colorString;
                try {
                    // parseColor throws IllegalArgumentException on text it cannot read, such as
                    // "blue" turned into "#blue", and parsedColor then stays null.
                    parsedColor = Color.parseColor(hexColor);
                } catch (IllegalArgumentException e) {
                    // invalid color, the default one is used
                }
            }
            // A null or empty color string, or one that failed to parse, falls back to
            // R.color.colorPrimary.
            int color = parsedColor != null ? parsedColor : ContextCompat.getColor(App.instance, R.color.colorPrimary);
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            binding.answerButton.setBackgroundTintList(colorStateList);
            // The listener is read when the button is tapped, not when the row is bound, so a
            // listener set or cleared later still applies. With a null listener a tap does
            // nothing.
            binding.answerButton.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(answerOption);
                }
            });
        }
    }
}
