/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): an order record and its state. */
package cn.m4399.recharge.model.a;

public class b {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
