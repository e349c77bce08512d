// Stand-in for the Duoku/Baidu single-player billing SDK's item description (billing service, not
// rebuilt): the stand-in platform sells nothing, so the item's details are not kept.
package com.duoku.platform.single.item;

public class GamePropsInfo {
    public GamePropsInfo(String propsId, String price, String title, String userData) {
    }

    public void setThirdPay(String thirdPay) {
    }
}
