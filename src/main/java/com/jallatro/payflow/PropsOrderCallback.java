/*
 * Handles the platform's response to a prop order: it logs the raw JSON, and when
 * function_status_code is 3010 it calls PayManager.payByType with the item index held in
 * GameState.selectedIndex.
 */
package com.jallatro.payflow;

import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.jallatro.tools.GameState;

import org.json.JSONObject;

final class PropsOrderCallback
  implements IDKSDKCallBack
{
  final DuokuPayManager manager;

  PropsOrderCallback(DuokuPayManager paramDuokuPayManager)
  {
	  manager = paramDuokuPayManager;
  }

  public final void onResponse(String paramString)
  {
    Log.v("hc", "GamePropsActivity Response=" + paramString);
    try
    {
    	JSONObject localJSONObject = new JSONObject(paramString);
		// Only code 3010 leads to payByType; any other code ends the call with no grant, and a
		// missing key makes getInt throw into the catch below.
		if (localJSONObject.getInt("function_status_code") == 3010) {
		     if (localJSONObject.has("bd_order_id")) {
		       localJSONObject.getString("bd_order_id");
		     }
		     if (localJSONObject.has("bd_order_status"))
		       localJSONObject.getString("bd_order_status");
		     if (localJSONObject.has("bd_order_product_id"))
		       localJSONObject.getString("bd_order_product_id");
		     if (localJSONObject.has("bd_order_pay_channel")) {
		       localJSONObject.getString("bd_order_pay_channel");
		     }
		     if (localJSONObject.has("bd_order_price"))
		       localJSONObject.getString("bd_order_price");
		     if (localJSONObject.has("bd_order_price_original")) {
		       localJSONObject.getString("bd_order_price_original");
		     }
		     
    	// Reads GameState.selectedIndex when the response arrives, so it must still hold the item
    	// chosen when the order began.
    	PayManager.payByType(GameState.selectedIndex);
		}
    }
    catch (Exception e) {
      // Malformed JSON or a missing status key ends here; the trace is printed and no purchase is
      // delivered.
      e.printStackTrace();
    }
  }
}
