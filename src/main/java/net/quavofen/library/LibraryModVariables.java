/*
 * Holds the mod's shared state and keeps a client copy in step with the server. MapVariables is
 * per-world saved data holding a book number and twenty text slots. PlayerVariables is a
 * per-player capability holding bookchoose. The constructor registers one sync message for each
 * under consecutive packet ids, and defers capability registration to common setup.
 * onAttachCapabilities gives every player entity a provider. syncData broadcasts the world data
 * from the server, and syncPlayerVariables sends one player their values. On the client, the
 * handlers replace clientSide or copy bookchoose into the local player.
 */
package net.quavofen.library;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class LibraryModVariables {
	public LibraryModVariables(LibraryModElements elements) {
		elements.addNetworkMessage(WorldSavedDataSyncMessage.class, WorldSavedDataSyncMessage::buffer, WorldSavedDataSyncMessage::new,
				WorldSavedDataSyncMessage::handler);
		elements.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new,
				PlayerVariablesSyncMessage::handler);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init);
	}

	/**
	 * Runs at common setup, after the constructor. Registering here lets Forge fill
	 * PLAYER_VARIABLES_CAPABILITY, which the provider, storage and sync code all read.
	 */
	private void init(FMLCommonSetupEvent event) {
		CapabilityManager.INSTANCE.register(PlayerVariables.class, new PlayerVariablesStorage(), PlayerVariables::new);
	}

	/**
	 * booknumber selects a slot, and textstring through textstring20 are slots 1 to 20.
	 */
	public static class MapVariables extends WorldSavedData {
		public static final String DATA_NAME = "library_mapvars";
		public double booknumber = 0;
		public String textstring = "";
		public String textstring2 = "";
		public String textstring3 = "";
		public String textstring4 = "";
		public String textstring5 = "";
		public String textstring6 = "";
		public String textstring7 = "";
		public String textstring8 = "";
		public String textstring9 = "";
		public String textstring10 = "";
		public String textstring11 = "";
		public String textstring12 = "";
		public String textstring13 = "";
		public String textstring14 = "";
		public String textstring15 = "";
		public String textstring16 = "";
		public String textstring17 = "";
		public String textstring18 = "";
		public String textstring19 = "";
		public String textstring20 = "";
		public MapVariables() {
			super(DATA_NAME);
		}

		@Override
		public void func_76184_a(CompoundNBT nbt) {
			// Missing keys read as 0 and empty text, so an empty compound yields the defaults.
			booknumber = nbt.func_74769_h("booknumber");
			textstring = nbt.func_74779_i("textstring");
			textstring2 = nbt.func_74779_i("textstring2");
			textstring3 = nbt.func_74779_i("textstring3");
			textstring4 = nbt.func_74779_i("textstring4");
			textstring5 = nbt.func_74779_i("textstring5");
			textstring6 = nbt.func_74779_i("textstring6");
			textstring7 = nbt.func_74779_i("textstring7");
			textstring8 = nbt.func_74779_i("textstring8");
			textstring9 = nbt.func_74779_i("textstring9");
			textstring10 = nbt.func_74779_i("textstring10");
			textstring11 = nbt.func_74779_i("textstring11");
			textstring12 = nbt.func_74779_i("textstring12");
			textstring13 = nbt.func_74779_i("textstring13");
			textstring14 = nbt.func_74779_i("textstring14");
			textstring15 = nbt.func_74779_i("textstring15");
			textstring16 = nbt.func_74779_i("textstring16");
			textstring17 = nbt.func_74779_i("textstring17");
			textstring18 = nbt.func_74779_i("textstring18");
			textstring19 = nbt.func_74779_i("textstring19");
			textstring20 = nbt.func_74779_i("textstring20");
		}

		@Override
		public CompoundNBT func_189551_b(CompoundNBT nbt) {
			// Writes the same keys the read method reads, so a write then a read round-trips all
			// 21 values. The sync message encodes and decodes through this pair.
			nbt.func_74780_a("booknumber", booknumber);
			nbt.func_74778_a("textstring", textstring);
			nbt.func_74778_a("textstring2", textstring2);
			nbt.func_74778_a("textstring3", textstring3);
			nbt.func_74778_a("textstring4", textstring4);
			nbt.func_74778_a("textstring5", textstring5);
			nbt.func_74778_a("textstring6", textstring6);
			nbt.func_74778_a("textstring7", textstring7);
			nbt.func_74778_a("textstring8", textstring8);
			nbt.func_74778_a("textstring9", textstring9);
			nbt.func_74778_a("textstring10", textstring10);
			nbt.func_74778_a("textstring11", textstring11);
			nbt.func_74778_a("textstring12", textstring12);
			nbt.func_74778_a("textstring13", textstring13);
			nbt.func_74778_a("textstring14", textstring14);
			nbt.func_74778_a("textstring15", textstring15);
			nbt.func_74778_a("textstring16", textstring16);
			nbt.func_74778_a("textstring17", textstring17);
			nbt.func_74778_a("textstring18", textstring18);
			nbt.func_74778_a("textstring19", textstring19);
			nbt.func_74778_a("textstring20", textstring20);
			return nbt;
		}

		public void syncData(IWorld world) {
			// Marks the data for saving on either side, but only a server world broadcasts it to
			// all players.
			this.func_76185_a();
			if (world instanceof World && !world.func_201670_d())
				LibraryMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new WorldSavedDataSyncMessage(this));
		}
		/**
		 * The handler replaces this object rather than updating it, so a reference obtained from
		 * get before a sync keeps the old values.
		 */
		static MapVariables clientSide = new MapVariables();
		public static MapVariables get(IWorld world) {
			if (world instanceof ServerWorld) {
				// Any server world resolves to the overworld's saved data, so all dimensions share
				// one set of slots. The supplier runs only when no data of that name exists yet.
				return ((ServerWorld) world).func_73046_m().func_241755_D_().func_217481_x().func_215752_a(MapVariables::new, DATA_NAME);
			} else {
				// Every other world, including a client world, gets clientSide, which holds
				// defaults until the first sync arrives.
				return clientSide;
			}
		}
	}

	public static class WorldSavedDataSyncMessage {
		public MapVariables data;
		/**
		 * Decoding fills a fresh MapVariables from the compound read from the packet.
		 */
		public WorldSavedDataSyncMessage(PacketBuffer buffer) {
			this.data = new MapVariables();
			this.data.func_76184_a(buffer.func_150793_b());
		}

		public WorldSavedDataSyncMessage(MapVariables data) {
			this.data = data;
		}

		public static void buffer(WorldSavedDataSyncMessage message, PacketBuffer buffer) {
			buffer.func_150786_a(message.data.func_189551_b(new CompoundNBT()));
		}

		public static void handler(WorldSavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The swap is queued onto the main thread instead of running on the thread that
			// delivers the packet.
			context.enqueueWork(() -> MapVariables.clientSide = message.data);
			context.setPacketHandled(true);
		}
	}

	/**
	 * Filled by Forge once PlayerVariables is registered in init, and null before that.
	 */
	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;
	@SubscribeEvent
	public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Only player entities get a provider, so other entities return an empty optional for this
		// capability.
		if (event.getObject() instanceof PlayerEntity)
			event.addCapability(new ResourceLocation("library", "player_variables"), new PlayerVariablesProvider());
	}

	private static class PlayerVariablesProvider implements ICapabilitySerializable<INBT> {
		/**
		 * The method reference reads PLAYER_VARIABLES_CAPABILITY when the provider is built, so
		 * building one before registration throws NullPointerException. The default instance
		 * itself is created only on first use.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(PLAYER_VARIABLES_CAPABILITY::getDefaultInstance);
		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability gets empty from this provider.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public INBT serializeNBT() {
			// Saving and loading go through the registered storage; orElseThrow fails only if the
			// optional was invalidated.
			return PLAYER_VARIABLES_CAPABILITY.getStorage().writeNBT(PLAYER_VARIABLES_CAPABILITY, this.instance.orElseThrow(RuntimeException::new), null);
		}

		@Override
		public void deserializeNBT(INBT nbt) {
			PLAYER_VARIABLES_CAPABILITY.getStorage().readNBT(PLAYER_VARIABLES_CAPABILITY, this.instance.orElseThrow(RuntimeException::new), null, nbt);
		}
	}

	private static class PlayerVariablesStorage implements Capability.IStorage<PlayerVariables> {
		@Override
		public INBT writeNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side) {
			CompoundNBT nbt = new CompoundNBT();
			// Only bookchoose is stored, as a double under its own name.
			nbt.func_74780_a("bookchoose", instance.bookchoose);
			return nbt;
		}

		@Override
		public void readNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side, INBT inbt) {
			// The cast expects the compound that writeNBT produces, and any other tag type throws
			// ClassCastException.
			CompoundNBT nbt = (CompoundNBT) inbt;
			instance.bookchoose = nbt.func_74769_h("bookchoose");
		}
	}

	public static class PlayerVariables {
		public double bookchoose = 0;
		/**
		 * Only a server player is sent anything; for any other entity this does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayerEntity)
				LibraryMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		public PlayerVariables data;
		public PlayerVariablesSyncMessage(PacketBuffer buffer) {
			this.data = new PlayerVariables();
			// The storage methods ignore their capability and side arguments, which is why null is
			// passed here.
			new PlayerVariablesStorage().readNBT(null, this.data, null, buffer.func_150793_b());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, PacketBuffer buffer) {
			buffer.func_150786_a((CompoundNBT) new PlayerVariablesStorage().writeNBT(null, message.data, null));
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// If the local player lacks the capability, the value goes into a throwaway
				// PlayerVariables and nothing visible changes. field_71439_g must already be set
				// or this throws.
				PlayerVariables variables = Minecraft.func_71410_x().field_71439_g.getCapability(PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new PlayerVariables());
				variables.bookchoose = message.data.bookchoose;
			});
			context.setPacketHandled(true);
		}
	}
}
