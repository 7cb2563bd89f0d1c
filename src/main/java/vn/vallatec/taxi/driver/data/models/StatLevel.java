package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Driver level: the list gives id, name and icon, the level detail its HTML description.
 */
public class StatLevel extends BaseModel {
    @SerializedName("level_id")
    private int levelId;
    @SerializedName("level_name")
    private String levelName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Levels are the same level when their ids are: the detail screen finds the driver's level
     * among the loaded ones by its id alone.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof StatLevel && ((StatLevel) o).levelId == levelId;
    }

    @Override
    public int hashCode() {
        return levelId;
    }
}
