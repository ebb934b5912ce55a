/*
 * Holds a list of saved cities with a position and a type. The mask argument supplies defaults:
 * bit 2 sets position to -1 and bit 4 sets type to 1. Example: mask 6 yields position -1 and type
 * 1 whatever values were passed.
 */
package app.weather.city;

import com.telvivo.weather.model.City;

import app.support.KeyBuilder;

import java.util.List;

public final class SavedCity {
    public final List<City> data;
    /**
     * transient keeps position out of the serialized form, so only data and type are written.
     */
    public transient int position;
    public int type;

    public SavedCity(List data, int position, int type, int mask) {
        position = (mask & 2) != 0 ? -1 : position;
        type = (mask & 4) != 0 ? 1 : type;
        this.data = data;
        this.position = position;
        this.type = type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedCity)) {
            return false;
        }
        SavedCity saveCityData = (SavedCity) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.data, saveCityData.data)) {
            return false;
        }
        if (this.position != saveCityData.position) {
            return false;
        }
        return this.type == saveCityData.type;
    }

    public int hashCode() {
        // data must be non-null here, since it is hashed without a check.
        return (((this.data.hashCode() * 31) + this.position) * 31) + this.type;
    }

    public String toString() {
        StringBuilder sb = KeyBuilder.begin("SavedCity(data=");
        sb.append(this.data);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", type=");
        return KeyBuilder.finish(sb, this.type, ')');
    }
}
