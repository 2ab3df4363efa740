/*
 * Room row in tab_question holding a question number, optional custom question text and its
 * answer.
 */
package com.welnetix.gallery.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "tab_question")
public class Question implements Serializable {
    @PrimaryKey
    public int id;
    public int question;
    public String answer;
    public String customQuestion;
    public static final int ID_FINAL = 1;

    public Question(int question, String customQuestion, String answer) {
        // Every instance gets the same primary key, ID_FINAL, so all saves address one row.
        this.id = ID_FINAL;
        this.question = question;
        this.answer = answer;
        this.customQuestion = customQuestion;
    }
}
