/*
 * Gson type token that carries the List<TeamDoctor> generic type for DoctorTeamCallback's parsing.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.domain.TeamDoctor;

import java.util.List;

class DoctorTeamTypeToken extends com.google.gson.reflect.TypeToken<List<TeamDoctor>> {
    final DoctorTeamCallback owner;

    DoctorTeamTypeToken(DoctorTeamCallback owner) {
        this.owner = owner;
    }
}
