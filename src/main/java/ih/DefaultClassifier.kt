package ih

/** The classifier NyApp installs in ClassifierHolder at start. */
class DefaultClassifier
