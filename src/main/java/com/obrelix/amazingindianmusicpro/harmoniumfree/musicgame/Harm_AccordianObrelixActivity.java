package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

/**
 * The accordion: the harmonium's keys with a hollower reed, recording into the accordion's folder.
 */
public class Harm_AccordianObrelixActivity extends Harm_ObrelixActivity {

    /** A reed of odd harmonics only, hollow like an accordion's. */
    @Override
    protected double reed(double phase) {
        // Harmonics 1, 3, 5 and 7 at 1/n sum to at most about 1.68; dividing by 1.5 keeps the peak
        // under 1.12, within the ±1.66 that startNote can scale.
        double sample = 0;
        for (int harmonic = 1; harmonic <= 7; harmonic += 2) {
            sample += Math.sin(2 * Math.PI * harmonic * phase) / harmonic;
        }
        return sample / 1.5;
    }

    @Override
    protected int recordingFolder() {
        // The accordion's recordings go to folder_name, the base harmonium's to folder_name1.
        return R.string.folder_name;
    }
}
