// Stand-in for material-dialogs 0.9's DialogAction: the buttons this app's callbacks tell apart.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
