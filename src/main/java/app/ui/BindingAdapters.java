package app.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.util.CurrencyUtil;
import app.util.DateUtil;
import k.l.AppUtils;
import lib.common.util.binding.TextBindings;

/**
 * The static adapters that the binding classes call with a view and a value: images through Glide
 * (a placeholder while loading and for no image), HTML, server dates shown as relative or
 * Portuguese date-times, euro amounts, formatted resources and visibility by value.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** As loadImage, scaled to fit inside the view. */
    public static void loadImageFit(ImageView view, String url, Drawable placeholder) {
        Glide.with(view).load(url).fitCenter().placeholder(placeholder).error(placeholder).into(view);
    }

    public static void setHtml(TextView view, String html) {
        view.setText(AppUtils.fromHtml(html));
    }

    public static void bindBody(TextView view, String html) {
        setHtml(view, html);
    }

    public static void bindText(TextView view, String text) {
        TextBindings.setText(view, text);
    }

    /** The text; no text hides the view. */
    public static void setMessage(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void setStringOrGone(TextView view, String text) {
        setMessage(view, text);
    }

    /** The value put into the string resource; no value hides the view. */
    public static void setFormattedText(TextView view, String value, int stringRes) {
        setMessage(view, TextUtils.isEmpty(value) ? null : view.getContext().getString(stringRes, value));
    }

    public static void setError(TextInputLayout layout, CharSequence error) {
        layout.setError(TextUtils.isEmpty(error) ? null : error);
    }

    public static void setAmount(TextView view, double amount) {
        view.setText(CurrencyUtil.formatCurrency(amount));
    }

    public static void bindPrice(TextView view, double price) {
        setAmount(view, price);
    }

    /** A server date-time as time past, e.g. "há 5 minutos". */
    public static void setRelativeTime(TextView view, String dateTime) {
        long millis = DateUtil.parseIsoDateTime(dateTime);
        view.setText(millis == 0L ? "" : DateUtils.getRelativeTimeSpanString(millis,
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
    }

    public static void setTimestamp(TextView view, String dateTime) {
        setRelativeTime(view, dateTime);
    }

    /** A server date-time as dd/MM/yyyy HH:mm. */
    public static void setDateTime(TextView view, String dateTime) {
        long millis = DateUtil.parseIsoDateTime(dateTime);
        view.setText(millis == 0L ? "" : new SimpleDateFormat("dd/MM/yyyy HH:mm", DateUtil.LOCALE_PT).format(new Date(millis)));
    }

    public static void bindTimestamp(TextView view, String dateTime) {
        setDateTime(view, dateTime);
    }

    public static void setCommentCount(TextView view, int count) {
        view.setText(String.valueOf(count));
    }

    /** Width and height in pixels. */
    public static void setSize(View view, float size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) size;
        params.height = (int) size;
        view.setLayoutParams(params);
    }

    public static void setVisibilityIfNotEmpty(View view, List<?> list) {
        view.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void setVisibilityIfPositive(View view, int value) {
        view.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    }
}
