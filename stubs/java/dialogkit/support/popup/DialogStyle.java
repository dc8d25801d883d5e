// Part of the replacement for the app builder's UI runtime: the look of the popups.
package dialogkit.support.popup;

public enum DialogStyle {
    DEFAULT(android.R.style.Theme_Material_Light_Dialog_Alert);

    final int theme;

    DialogStyle(int theme) { this.theme = theme; }
}
