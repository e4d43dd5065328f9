package common.core.app.ui.action.status;

import com.pridalor.cloud.album.ui.view.StatusLayout;

/**
 * Stand-in for the album template's state-view contract: a screen part that has a StatusLayout.
 */
public interface StateView {

    StatusLayout getStatusLayout();
}
