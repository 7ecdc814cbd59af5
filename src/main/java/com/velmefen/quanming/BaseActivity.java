/*
 * A shared AppCompatActivity base for the activities here; it adds no behavior of its own.
 */
package com.velmefen.quanming;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
