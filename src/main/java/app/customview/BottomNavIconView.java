package app.customview;

import com.torlanix.data.model.customui.NavigationAction;

/**
 * An icon of the bottom navigation bar: it shows itself active or not, gives the action it
 * dispatches, and can clear its icons and badge (as the popped-out centre icon does).
 */
public interface BottomNavIconView {
    void setIconActive(boolean isActive);

    NavigationAction getAction();

    void clearState();
}
