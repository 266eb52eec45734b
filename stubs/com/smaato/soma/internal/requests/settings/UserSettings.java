/*
 * Part of the stand-in for Smaato's SOMA SDK: the targeting an ad is asked for.
 */
package com.smaato.soma.internal.requests.settings;

public class UserSettings {
    public enum Gender {
        MALE, FEMALE
    }

    private Gender userGender;
    private int age;

    public Gender getUserGender() {
        return userGender;
    }

    public void setUserGender(Gender userGender) {
        this.userGender = userGender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
