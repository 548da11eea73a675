package app.activity.popup;

/**
 * One popup ad entry of the JSON config.
 */
public class AdLoader {
    public String key;
    public String title;
    public String description;
    public String imageUrl;
    // the weight is the id that the sorted weight list holds
    public int weight;
    // show rule: 1001 once ever, 1002 once a day, 1003 up to delay times
    public int code;
    public int delay;
    // button action: 1 exits the app, 2 shows the next ad
    public int status;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getActionType() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
