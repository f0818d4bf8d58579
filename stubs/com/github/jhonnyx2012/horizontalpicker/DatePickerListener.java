package com.github.jhonnyx2012.horizontalpicker;

/**
 * Stand-in for the HorizontalPicker's DatePickerListener (fork of jhonnyx2012 HorizontalPicker, not
 * served here). The app implements it without any method (nothing in its code is called through
 * it); the picker only keeps it. Day taps go to HorizontalPicker.OnDayClickListener.
 */
public interface DatePickerListener {
}
