/*
 * Describes one row of a revenue detail list, and the constructor used decides the row kind. The
 * one-argument form sets type 2 with only a title. The two-argument form sets type 1 with a title
 * and content. The three-argument form sets type 3 and also stores a process value. process stays
 * -1 for the first two kinds. Every field, type included, can be changed later through setters, so
 * type can stop matching the fields that are filled.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

public class RevenueDetailItem {
    private String title;
    private String content;
    private int type;
    private int process = -1;

    /**
     * Item type title
     */
    public RevenueDetailItem(String title) {
        this.type = 2;
        this.title = title;
        process = -1;
    }

    /**
     * Item type content
     */
    public RevenueDetailItem(String title, String content) {
        this.type = 1;
        this.title = title;
        this.content = content;
        process = -1;
    }

    /**
     * Item type process
     */
    public RevenueDetailItem(String title, String content, int process) {
        this.type = 3;
        this.title = title;
        this.content = content;
        this.process = process;
    }

    public String getContent() {
        return content;
    }

    public int getProcess() {
        return process;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
