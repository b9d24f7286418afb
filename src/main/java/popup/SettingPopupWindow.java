package popup;

/** SKELETON */
public class SettingPopupWindow extends android.widget.PopupWindow {
	public SettingPopupWindow(android.app.Activity activity, android.os.Handler handler) {
		// SKELETON
	}
}
