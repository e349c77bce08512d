/*
 * Singleton handler that processes action requests by type: type 1 stores the diamond count on the
 * session user and adds, selects and refreshes a car not yet in the local list; type -1 forwards
 * the payload to the config listener; every other type, including 1, is reported to the
 * CarBuyCallback with the result. setListener must be called before handle.
 */
package com.game.core.dispatch.exchange;

import com.game.handler.BaseHandler;
import com.game.handler.user.ConfigHandler;
import com.game.core.listener.exchange.CarBuyCallback;
import com.game.error.ListenerMissingException;
import com.game.core.manager.CarManager;
import com.game.core.manager.StateHelper;
import com.game.net.Request;
import com.game.core.request.exchange.ActionRequest;
import com.a.car.UserCar;
import com.game.core.ServerSession;

public final class ActionRequestHandler extends BaseHandler {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ActionRequestHandler instance = new ActionRequestHandler();
    public CarBuyCallback listener;

    public static ActionRequestHandler getInstance() {
        return instance;
    }

    public void setListener(CarBuyCallback actionListener) {
        this.listener = actionListener;
    }

    @Override
    public void handle(Request request) throws ListenerMissingException {
        handleAction((ActionRequest) request);
    }

    public void handleAction(ActionRequest actionRequest) throws ListenerMissingException {
        // The check comes before any state change, so a missing listener leaves diamonds and cars
        // untouched; it is required even for type -1, which does not use it.
        if (this.listener == null) {
            throw new ListenerMissingException(CarBuyCallback.class);
        }
        int type = actionRequest.getType();
        // Type 1 records the diamonds left on the session user before the local car list is checked.
        if (type == 1) {
            ServerSession.getInstance().getUserInfo().setDiamond(actionRequest.getEntry());
            // register the granted car locally if it is not known yet
            if (CarManager.getInstance().getEntryById(actionRequest.getCarId()) == null) {
                UserCar userCar = new UserCar();
                userCar.setCarId(actionRequest.getCarId());
                CarManager.getInstance().addEntry(userCar);
                // Runs after addEntry so the new car is already in the list when selected; the two
                // refresh calls come last and see both changes.
                CarManager.getInstance().selectById(actionRequest.getCarId());
                StateHelper.refreshCars();
                StateHelper.refreshUi();
            }
        }
        if (type == -1) {
            // Type -1 goes to the config listener fetched at call time, not to this handler's
            // listener.
            ConfigHandler.getInstance().getListener().onConfig(actionRequest.getPayload());
        } else {
            this.listener.onBuyCar(type, actionRequest.getResult());
        }
    }
}
