/*
 * Bean holding a description string and an int draId, with getters, setters and a toString that
 * prints both.
 */
package cn.vallefen.www.huaxiakangjia.bean;

public class ContactsIcon extends BaseSerializableBean {

    private String mDescription;
    private int draId;

    public ContactsIcon(String mDescription, int draId) {

        this.mDescription = mDescription;
        this.draId = draId;
    }

    /**
     * Leaves mDescription null and draId 0.
     */
    public ContactsIcon() {
    }


    @Override
    public String toString() {

        // draId is printed inside quotes, the same way as the string field.
        return "ContactsIcon{" +
                "mDescription='" + mDescription + '\'' +
                ", draId='" + draId + '\'' +
                '}';
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }


    public int getDraId() {
        return draId;
    }

    public void setDraId(int draId) {
        this.draId = draId;
    }
}
