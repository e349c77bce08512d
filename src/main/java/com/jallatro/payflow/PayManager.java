/*
 * Starts purchases of ProductConfig products and applies their rewards. The startPay pair records
 * the chosen product in GameState, may stop early and store the request when GameState.isActive is
 * set, and otherwise checks a fresh order id through CheckPayOrderId before starting the payment;
 * payByType grants the reward for the product in GameState.lastSelectedIndex, which that pair
 * sets. The payRemaining pair picks a diamond tier for a shortfall and calls the startPay pair.
 * The four request methods go through PaymentHelper instead, with a result handler that posts
 * success, cancel or failure tasks to this instance's Handler, and chargeMultiplied and
 * applyPayment are shared with ChargeOkTask.
 */
package com.jallatro.payflow;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.jallatro.log.DebugLog;
import com.jallatro.pay.util.CheckPayOrderId;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.UiKeys;
import com.jallatro.ui.ActivityDialog;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.PaymentHelper;

public final class PayManager {
	public static PayManager instance;
	/**
	 * Starts null; the success tasks call dismiss on it whenever ActivityDialog.visible is true,
	 * so it must be set by then.
	 */
	ActivityDialog dialog = null;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object and
	 * throws if that thread has none; every result task runs there.
	 */
	Handler handler = new Handler();
	
	/**
	 * Lazily creates the single instance without locking, so the thread of the first call also
	 * fixes which Looper the handler uses.
	 */
	public static PayManager getInstance(){
		if (instance == null){
			instance = new PayManager();
		}
		
		return instance;
	}

	/**
	 * Grants the reward for GameState.lastSelectedIndex without a result handler; payType 1
	 * follows the steps of ChargeOkTask and payType 2 those of PayOkTask, and any other value does
	 * nothing.
	 */
	public static void payByType(int payType){
		if (payType == 1) {
			int payOutIndex = GameState.lastSelectedIndex;
			// Creates the shared EventLogger on first use and points it at the app context.
			EventLogger.context = MainActivity.appContext;
			if (EventLogger.instance == null) {
				EventLogger.instance = new EventLogger();
			}
			EventLogger logger = EventLogger.instance;
			Context context = MainActivity.appContext;
			String eventKey = UiKeys.buySuccess;
			
			int payOutCount = ProductConfig.prices[payOutIndex];
			
			// As in the tasks, a price of 1000 or more also goes into GameState.ticketCount.
			if (payOutCount >= 1000)
				GameState.ticketCount += payOutCount;
			
			if (payOutIndex == 14) {
				GameFacade.getInstance();
				GameFacade.resetLottery();
				BaseScreen.openShop();
			}else if (payOutIndex == 9) {
				GameFacade.getInstance();
				GameFacade.refreshPlayer();
				// Index 9 restores BaseScreen.lastScreen, where ChargeOkTask uses lastState; this
				// branch also skips applyPayment and dialog dismissal.
				BaseScreen.setState(BaseScreen.lastScreen);
			}else if (GameFacade.getInstance().getCacheEntry(5) != null && GameFacade.getInstance().isBanned()) {
				chargeMultiplied(payOutIndex);
			}else if (!GameFacade.getInstance().hasTicket()) {
				GameFacade.getInstance().addDiamond(2 * ProductConfig.diamondCounts[payOutIndex]);
				GameFacade.getInstance().clearCache();
			}else{
				GameFacade.getInstance().addDiamond(ProductConfig.diamondCounts[payOutIndex]);
			}
			
			Toast.makeText(MainActivity.instance, 
					"支付成功！", 
					Toast.LENGTH_SHORT).show();
			BaseScreen.showScore(ProductConfig.prices[payOutIndex]);
		}else if (payType == 2) {
			int payOutIndex = GameState.lastSelectedIndex;
			// The mode and listener come from GameState.stageCount and GameState.adHandler;
			// startPayWithCallback writes adHandler on its deferred path, and it must be non-null
			// here because onPayResult is called on it unchecked.
			int payOutCount2 = GameState.stageCount;
			PayCallback2 payOutListener = GameState.adHandler;
			int payOutCount = ProductConfig.prices[payOutIndex];
			
			if (payOutCount >= 1000)
				GameState.ticketCount += payOutCount;
			
			if (payOutIndex == 14) {
				GameFacade.getInstance();
				GameFacade.resetLottery();
				BaseScreen.openShop();
			}else if (MathUtils.hasBulletOfType(payOutIndex)) {
				MathUtils.fireBullet(payOutIndex);
			}else if (!GameFacade.getInstance().hasTicket() && payOutCount2 != 22) {
				GameFacade.getInstance().addDiamond(2 * ProductConfig.diamondCounts[payOutIndex]);
				GameFacade.getInstance().clearCache();
			}else{
				GameFacade.getInstance().addDiamond(ProductConfig.diamondCounts[payOutIndex]);
			}
			
			// Type 2 shows no toast or score; the listener gets the stored mode and result 0.
			payOutListener.onPayResult(payOutCount2, 0);
		}
	}
	
	/**
	 * Buys diamonds to cover a cost of payOutCount, passing the chosen tier to
	 * startPayWithCallback with the listener and payOutIndex. With no win count and no free count,
	 * toTier maps the shortfall straight to a tier; otherwise the tiers derived from the win count
	 * and free count are tried in that order, falling back to tier 5.
	 */
	public static void payRemaining(int payOutCount, PayCallback2 payOutListener, int payOutIndex) {
		int shopIndex = 6;
		// userDiamond is the shortfall: a cost of 500 with 200 diamonds held gives 300.
		int userDiamond = payOutCount - ServerSession.getInstance().getUserInfo().getDiamonds();
		GameState.spawnCount = 2;
		
		if (GameFacade.getInstance().getWinCount() == 0 && GameFacade.getInstance().getFreeCount() == 0){
			startPayWithCallback("", toTier(userDiamond), ProductConfig.productTypes[0], 
					payOutListener, payOutIndex);
		}else {
			
			// A count of 3 gives toIndex(3) = 2; a count of 0 leaves the default 6, which toIndex
			// maps to 5.
			if (GameFacade.getInstance().getWinCount() > 0)
				shopIndex = GameFacade.getInstance().getWinCount();
			
			int freeIndex = 6;
			
			if (GameFacade.getInstance().getFreeCount() > 0)
				freeIndex = GameFacade.getInstance().getFreeCount();
			
			int winTier = toIndex(shopIndex);
			
			int freeTier = toIndex(freeIndex);
			
			// The win tier is bought when its diamondCounts entry covers the shortfall, else the
			// free tier if it does, else tier 5.
			if (userDiamond <= ProductConfig.diamondCounts[winTier]) {
				startPayWithCallback("", winTier, ProductConfig.productTypes[0], 
						payOutListener, payOutIndex);
			}else {
				
				if (userDiamond <= ProductConfig.diamondCounts[freeTier]) {
					startPayWithCallback("", freeTier, ProductConfig.productTypes[0], 
							payOutListener, payOutIndex);
				}else {
					startPayWithCallback("", 5, 
							ProductConfig.productTypes[0], payOutListener, payOutIndex);
				}
			}
		}
	}
	
	/**
	 * Resets the match, then grants diamondCounts[productIndex] times a factor of 4 for index 5, 3
	 * for index 4, 2 for index 3 and 1 otherwise; index 4 with a count of 100 adds 300. For the
	 * three multiplied indices BaseScreen moves to state 6 when screenId is 18.
	 */
	static void chargeMultiplied(int productIndex){
		GameFacade.getInstance().resetMatch();
		
		switch (productIndex) {
		case 5:
			GameFacade.getInstance().addDiamond(4 * ProductConfig.diamondCounts[productIndex]);
			if (BaseScreen.screenId == 18)
				BaseScreen.setState(6);
			break;
		case 4:
			GameFacade.getInstance().addDiamond(3 * ProductConfig.diamondCounts[productIndex]);
			if (BaseScreen.screenId == 18)
				BaseScreen.setState(6);
			break;
		case 3:
			GameFacade.getInstance().addDiamond(2 * ProductConfig.diamondCounts[productIndex]);
			if (BaseScreen.screenId == 18)
				BaseScreen.setState(6);
			break;
		default:
			GameFacade.getInstance().addDiamond(ProductConfig.diamondCounts[productIndex]);
			break;
		}
	}
	
	/**
	 * Posts the purchase statistic of a diamond product, as the other success tasks do.
	 */
	static void applyPayment(PayManager manager, int productIndex) {
		// Each case posts a fixed EventConstants key with an amount string; indices other than 0
		// to 5, 15 and 16 reach default and post nothing.
		switch (productIndex) {
		case 0:
			EventConstants.postMessage("3", EventConstants.lsShopd2, "200", "0");
			break;
		case 1:
			EventConstants.postMessage("3", EventConstants.lsShopd6, "600", "0");
			break;
		case 2:
			EventConstants.postMessage("3", EventConstants.lsShopd10, "1000", "0");
			break;
		case 3:
			EventConstants.postMessage("3", EventConstants.lsShopd15, "1500", "0");
			break;
		case 4:
			EventConstants.postMessage("3", EventConstants.lsShopd19, "1900", "0");
			break;
		case 5:
			EventConstants.postMessage("3", EventConstants.lsShopd29, "2900", "0");
			break;
		case 15:
			EventConstants.postMessage("3", EventConstants.lsShopd98, "5000", "0");
			break;
		case 16:
			EventConstants.postMessage("3", EventConstants.lsShopd198, "10000", "0");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same tier choice as payRemaining, but the purchase goes through startPay, which takes no
	 * listener.
	 */
	public static void payRemainingSimple(int payOutCount) {
		int shopIndex = 6;
		int userDiamond = payOutCount - ServerSession.getInstance().getUserInfo().getDiamonds();
		GameState.spawnCount = 2;
		
		if ((GameFacade.getInstance().getWinCount() == 0) && (GameFacade.getInstance().getFreeCount() == 0)){
			startPay("", toTier(userDiamond), ProductConfig.productTypes[0]);
		}else {
			
			if (GameFacade.getInstance().getWinCount() > 0)
				shopIndex = GameFacade.getInstance().getWinCount();
			
			int freeIndex = 6;
			
			if (GameFacade.getInstance().getFreeCount() > 0)
				freeIndex = GameFacade.getInstance().getFreeCount();
			
			int winTier = toIndex(shopIndex);
			
			int freeTier = toIndex(freeIndex);
			
			if (userDiamond <= ProductConfig.diamondCounts[winTier]) {
				startPay("", winTier, ProductConfig.productTypes[0]);
			}else {
				
				if (userDiamond <= ProductConfig.diamondCounts[freeTier]) {
					startPay("", freeTier, ProductConfig.productTypes[0]);
				}else {
					startPay("", 5, 
							ProductConfig.productTypes[0]);
				}
			}
		}
	}
	
	/**
	 * Starts a purchase of product shopIndex for playerId, first passing the gate below when
	 * MainActivity.payCheckEnabled is set.
	 */
	public static void startPay(String str, 
			int shopIndex, String playerId) {
		System.out.println("payOutIndex11:  " + MainActivity.payCheckEnabled);
		// When payCheckEnabled is false the gate is skipped and the purchase starts at once.
		if (MainActivity.payCheckEnabled){
			
			// Returns unless GameState.isCooldownReady(500) reports ready, so a call inside that
			// window changes no state.
			if (!GameState.isCooldownReady(500))
				return;
			
			// Index 9 clears isActive first, so it always skips the deferred branch and goes on to
			// payment.
			if (shopIndex == 9)
				GameState.isActive = false;
			
			System.out.println("payOutIndex");
			// With isActive set, the request is stored in GameState (deathCount gets the index,
			// playerName the id, rewardLimit 0 against 1 in startPayWithCallback) and isActive is
			// cleared, so a later call proceeds; nothing is charged now.
			if (GameState.isActive) {
				EventLogger.context = MainActivity.appContext;
				if (EventLogger.instance == null) {
					EventLogger.instance = new EventLogger();
				}
				EventLogger logger = EventLogger.instance;
				Context context = MainActivity.appContext;
				String eventKey = UiKeys.confirmShow;
				GameState.isActive = false;
				GameState.isStuck = true;
				GameState.rewardLimit = 0;
				GameState.deathCount = shopIndex;
				GameState.playerName = playerId;
				return;
			}else{
				GameState.selectedIndex = 1;
				GameState.lastSelectedIndex = shopIndex;
				// Index 9 turns isActive back on after bypassing it above, so a following call for
				// another index is held again.
				if (shopIndex == 9 && !GameState.isActive)
					GameState.isActive = true;
			}
		}
		// Repeated outside the gate so these are also set when payCheckEnabled is false; payByType
		// reads lastSelectedIndex back.
		GameState.selectedIndex = 1;
		GameState.lastSelectedIndex = shopIndex;

		BattleScene.setGameState(5);
		
		int payOutCount = ProductConfig.prices[shopIndex];
		System.out.println("payOutIndex" + "22");
		String sDK_Type = PaymentHelper.getChannelId(MainActivity.appContext);
		String payOutName = ProductConfig.productNames[shopIndex];
		// A new order id is generated per call and must pass getCheckResult before the payment
		// starts; if the check fails the state above stays set but no payment begins.
		String msgCode = CheckPayOrderId.getInstance().getUUIDOrderId(10);
		boolean checkResult = CheckPayOrderId.getInstance().getCheckResult(MainActivity.instance, sDK_Type, playerId, "1", "", msgCode);
		
		if (checkResult)
			DuokuPayManager.getInstance(MainActivity.instance).startPayment(MainActivity.instance, playerId, 
				payOutCount, payOutName, msgCode);
	}
	
	/**
	 * Same gate and start sequence as startPay, carrying a PayCallback2 and a mode; indices 9 to
	 * 13 bypass the hold instead of only 9, selectedIndex is 2, and BattleScene.setGameState(5) is
	 * not called.
	 */
	public static void startPayWithCallback(String str, 
			int shopIndex, String playerId, 
			PayCallback2 payOutListener, int payOutCount2) {
		
		if (MainActivity.payCheckEnabled){

			if (!GameState.isCooldownReady(500))
				return;
			
			if ((shopIndex == 9) || (shopIndex == 10) || (shopIndex == 11) || (shopIndex == 12) || (shopIndex == 13)) {
				GameState.isActive = false;
			}
			
			// The held request also keeps the listener in GameState.adHandler, the field
			// payByType(2) reads, and the mode in rewardAmount.
			if (GameState.isActive) {
				EventLogger.context = MainActivity.appContext;
				if (EventLogger.instance == null) {
					EventLogger.instance = new EventLogger();
				}
				EventLogger logger = EventLogger.instance;
				Context context = MainActivity.appContext;
				String eventKey = UiKeys.confirmShow;
				GameState.rewardLimit = 1;
				GameState.isActive = false;
				GameState.isStuck = true;
				GameState.deathCount = shopIndex;
				GameState.playerName = playerId;
				GameState.adHandler = payOutListener;
				GameState.rewardAmount = payOutCount2;
				return;
			}
			
			else{
				GameState.selectedIndex = 2;
				GameState.lastSelectedIndex = shopIndex;
				GameState.stageCount = payOutCount2;
				GameState.gameHandler = payOutListener;
				if (((shopIndex == 9) || (shopIndex == 10) || (shopIndex == 11) || (shopIndex == 12) || (shopIndex == 13)) 
						&&	(!GameState.isActive)) {
					GameState.isActive = true;
				}
			}
		}
		// Written again outside the gate so they hold when payCheckEnabled is false; on the gated
		// path they repeat the else branch.
		GameState.selectedIndex = 2;
		GameState.lastSelectedIndex = shopIndex;
		
		GameState.stageCount = payOutCount2;
		GameState.gameHandler = payOutListener;
		
		int payOutCount = ProductConfig.prices[shopIndex];
		String sDK_Type = PaymentHelper.getChannelId(MainActivity.appContext);

		String payOutName = ProductConfig.productNames[shopIndex];
		String msgCode = CheckPayOrderId.getInstance().getUUIDOrderId(10);
		boolean checkResult = CheckPayOrderId.getInstance().getCheckResult(MainActivity.instance, sDK_Type, playerId, "1", "", msgCode);
		
		if (checkResult)
			DuokuPayManager.getInstance(MainActivity.instance).startPayment(MainActivity.instance, playerId, 
				payOutCount, payOutName, msgCode);
	}
	
	/**
	 * Maps a count of 1 to 5 onto the tier one lower, so 3 gives 2; any other value, including 0
	 * and the default 6, gives 5.
	 */
	private static int toIndex(int payOutIndex) {
		int index = 5;
		switch (payOutIndex) {
		case 1:
			index = 0;
			break;
		case 2:
			index = 1;
			break;
		case 3:
			index = 2;
			break;
		case 4:
			index = 3;
			break;
		case 5:
			index = 4;
			break;
		default:
			break;
		}
		
		return index;
	}
	
	/**
	 * Returns the first tier from 0 to 5 whose diamondCounts entry is at least the shortfall, and
	 * 5 when the shortfall exceeds them all; any shortfall not above diamondCounts[0] gives 0. If
	 * the counts began 20, 60, a shortfall of 45 passes 20 and stops at 60, giving tier 1.
	 */
	private static int toTier(int payOutIndex) {
		int tier = 0;
		if (payOutIndex > ProductConfig.diamondCounts[0]){	
			tier = 5;
			
			if (payOutIndex <= ProductConfig.diamondCounts[1]){
				tier = 1;
			}
			
			else if (payOutIndex <= ProductConfig.diamondCounts[2]){
				tier = 2;
			}
			
			else if (payOutIndex <= ProductConfig.diamondCounts[3]){
				tier = 3;
			}
			
			else if (payOutIndex <= ProductConfig.diamondCounts[4]){
				tier = 4;
			}else if (payOutIndex <= ProductConfig.diamondCounts[5]){
				tier = 5;
			}
		}else{
			tier = 0;
		}
		
		return tier;
	}
	
	/**
	 * Starts a PaymentHelper payment for prices[shopIndex] on the current channel; PayCallbackImpl
	 * then posts ChargeOkTask or a toast task to this instance's handler.
	 */
	public final void requestPay(String str, int shopIndex, String playerId) {
		int payOutCount = ProductConfig.prices[shopIndex];
		PaymentHelper.payByAlipay(
				PaymentHelper.getChannelId(MainActivity.appContext), 
				payOutCount, playerId, 
				new PayCallbackImpl(this, shopIndex));
	}
	
	/**
	 * Same as requestPay but with PayResultHandler2, which forwards success to payOutListener with
	 * payOutCount2 as its mode.
	 */
	public final void requestPayWithCallback(String str, 
			int shopIndex, String playerId, 
			PayCallback2 payOutListener, int payOutCount2) {
		int payOutCount = ProductConfig.prices[shopIndex];
		PaymentHelper.payByAlipay(
				PaymentHelper.getChannelId(MainActivity.appContext), 
				payOutCount, playerId, new PayResultHandler2
				(this, shopIndex, payOutCount2, payOutListener));
	}
	
	/**
	 * Uses PaymentHelper's other pay call, with PayResultHandler3 receiving the result.
	 */
	public final void requestPayRetry(String str, int shopIndex, String playerId) {
		int payAmount = ProductConfig.prices[shopIndex];
		PaymentHelper.payByWeixin(PaymentHelper.getChannelId(MainActivity.appContext), 
				payAmount, playerId, 
				new PayResultHandler3(this, shopIndex));
	}
	
	/**
	 * Uses the same pay call as requestPayRetry with CallbackPayResultHandler, which also gives
	 * result codes 2 and 3 their own tasks; the player id is logged under the productType tag
	 * first.
	 */
	public final void requestPayRetryWithCallback(String str, 
			int shopIndex, String playerId, 
			PayCallback2 payOutListener, int payOutCount2) {
		int payAmount = ProductConfig.prices[shopIndex];
		String strProductType = PaymentHelper.getChannelId(MainActivity.appContext);
		DebugLog.warn("productType", playerId);
		PaymentHelper.payByWeixin(strProductType, 
				payAmount, playerId, 
				new CallbackPayResultHandler(this, shopIndex, 
						payOutCount2, payOutListener));
	}
}
