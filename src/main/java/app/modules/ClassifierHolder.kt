package app.modules

import ih.DefaultClassifier

/** Holds the classifier NyApp installs at start. */
object ClassifierHolder {
    @JvmStatic
    var classifier: DefaultClassifier? = null
}
