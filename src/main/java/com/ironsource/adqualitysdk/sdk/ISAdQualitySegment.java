/*
 * Describes the user's segment for setSegment: name, age, gender, level, paying status, creation
 * date and free string pairs, gathered in Builder and fixed in the segment when built. Unset
 * numbers keep sentinel values and unset objects stay null, so a reader can tell what the app
 * never set.
 */
package com.ironsource.adqualitysdk.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ISAdQualitySegment {
    private final String name;
    private final int age;
    private final String gender;
    private final int level;
    private final AtomicBoolean isPaying;
    private final long userCreationDate;
    private final Map<String, String> customData;

    private ISAdQualitySegment(Builder builder) {
        this.name = builder.name;
        this.age = builder.age;
        this.gender = builder.gender;
        this.level = builder.level;
        this.isPaying = builder.isPaying;
        this.userCreationDate = builder.userCreationDate;
        // A fresh map, so setCustomData calls on the builder after build() don't reach this
        // segment. getCustomData hands out this map itself.
        this.customData = new HashMap<>(builder.customData);
    }

    public String getName() {
        return name;
    }

    // -1 when unset
    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    // -1 when unset
    public int getLevel() {
        return level;
    }

    // null when unset
    public AtomicBoolean getIsPaying() {
        return isPaying;
    }

    // 0 when unset
    public long getUserCreationDate() {
        return userCreationDate;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public static class Builder {
        private String name;
        /**
         * Age and level start at -1 and the creation date at 0, which the getters report as unset.
         */
        private int age = -1;
        private String gender;
        private int level = -1;
        /**
         * Null until setIsPaying is called, which gives three states: unset, true or false.
         */
        private AtomicBoolean isPaying;
        private long userCreationDate;
        private final Map<String, String> customData = new HashMap<>();

        public Builder setSegmentName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAge(int age) {
            this.age = age;
            return this;
        }

        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setIsPaying(boolean isPaying) {
            this.isPaying = new AtomicBoolean(isPaying);
            return this;
        }

        public Builder setUserCreationDate(long userCreationDate) {
            this.userCreationDate = userCreationDate;
            return this;
        }

        /**
         * A repeated key keeps the last value: setCustomData("favouriteMode", "puzzle") and then
         * ("favouriteMode", "racing") leaves racing.
         */
        public Builder setCustomData(String key, String value) {
            customData.put(key, value);
            return this;
        }

        public ISAdQualitySegment build() {
            return new ISAdQualitySegment(this);
        }
    }
}
