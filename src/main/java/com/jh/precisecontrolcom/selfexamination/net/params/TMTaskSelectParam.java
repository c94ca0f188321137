package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * The tasks offered by the task picker: who asks and the region and store-type filter.
 */
public class TMTaskSelectParam extends TMPersonnelListParam {
}
