// Stand-in for the Anko library (not served): the toast, alert and selector calls that the
// app makes, built on android.widget.Toast and android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

class AlertBuilder(context: Context) {
    val builder = AlertDialog.Builder(context)

    fun positiveButton(text: String, onClicked: DialogInterface.() -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> dialog.onClicked() }
    }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(message: String, title: String, init: AlertBuilder.() -> Unit): AlertBuilder =
        AlertBuilder(this).apply {
            builder.setMessage(message).setTitle(title)
            init()
        }

fun Context.selector(title: CharSequence?, items: List<CharSequence>, onClick: (Int) -> Unit) {
    AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(items.toTypedArray()) { _, which -> onClick(which) }
            .show()
}
