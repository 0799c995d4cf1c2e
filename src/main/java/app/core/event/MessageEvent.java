package app.core.event;

/**
 * An EventBus message: an action name and its data.
 */
public class MessageEvent {

    private String action;
    private Object data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
