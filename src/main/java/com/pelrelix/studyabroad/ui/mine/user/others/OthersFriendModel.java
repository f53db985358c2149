/*
 * Empty model class with no fields or behaviour.
 */
package com.pelrelix.studyabroad.ui.mine.user.others;

public class OthersFriendModel {
}
