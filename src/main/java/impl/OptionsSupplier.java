package impl;

public interface OptionsSupplier {
    Options getOptions();

    OptionsBuilder buildSpec();
}
