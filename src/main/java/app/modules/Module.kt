package app.modules

/** A feature module that NyApp finds through ServiceLoader (each registers with @AutoService(Module::class)). */
interface Module
