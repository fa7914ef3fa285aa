/*
 * Holds a user found by name so it can be parceled between screens and compared in collections.
 * Equality and hash code depend only on id. A list or set therefore treats two entries with the
 * same id as one user, even if their name or select flag differ.
 */
package com.torsanix.model.approcal;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;

/**
 * A user found by name (id, name, whether chosen); equal when the ids are.
 */
public class UserDupBean implements Parcelable {

    private String id;
    private String name;
    private boolean select;

    public UserDupBean() {
    }

    protected UserDupBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The boolean travels as one byte. writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        select = in.readByte() != 0;
    }

    public static final Creator<UserDupBean> CREATOR = new Creator<UserDupBean>() {
        @Override
        public UserDupBean createFromParcel(Parcel in) {
            return new UserDupBean(in);
        }

        @Override
        public UserDupBean[] newArray(int size) {
            return new UserDupBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        // Two beans with null ids are equal, and a subclass instance can equal this one. Toggling
        // select never changes equality or the hash, so a selected copy still matches its
        // unselected original.
        return o instanceof UserDupBean && Objects.equals(id, ((UserDupBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
